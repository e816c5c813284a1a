/*
 * Builds jsoup-style selector evaluators from other evaluators. And matches an element only when
 * every child evaluator matches it, and Or when any one does; both check children in list order
 * and stop at the first answer that settles the result. The loops and the right-most helpers read
 * the cached num rather than the list size, so every change to evaluators must be followed by
 * updateNumEvaluators. With no children, And matches everything and Or matches nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.jsoup.nodes.Element;

public abstract class CombiningEvaluator extends Evaluator {
    public final ArrayList<Evaluator> evaluators;
    public int num;

    public static final class And extends CombiningEvaluator {
        public And(Collection<Evaluator> collection) {
            super(collection);
        }

        public And(Evaluator... evaluatorArray) {
            this((Collection<Evaluator>) Arrays.asList(evaluatorArray));
        }

        @Override
        public boolean matches(Element root, Element element) {
            for (int i = 0; i < this.num; i++) {
                if (!this.evaluators.get(i).matches(root, element)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String toString() {
            return StringUtil.join(this.evaluators, " ");
        }
    }

    public static final class Or extends CombiningEvaluator {
        public Or(Collection<Evaluator> collection) {
            // num is still 0 from the implicit no-argument super constructor at this point, so the
            // collection is added through addAll.
            if (this.num > 1) {
                this.evaluators.add(new And(collection));
            } else {
                this.evaluators.addAll(collection);
            }
            updateNumEvaluators();
        }

        public Or(Evaluator... evaluatorArray) {
            this((Collection<Evaluator>) Arrays.asList(evaluatorArray));
        }

        public Or() {
        }

        @Override
        public boolean matches(Element root, Element element) {
            for (int i = 0; i < this.num; i++) {
                if (this.evaluators.get(i).matches(root, element)) {
                    return true;
                }
            }
            return false;
        }

        public void addEvaluator(Evaluator evaluator) {
            this.evaluators.add(evaluator);
            // Keeps num in step so that matches and rightMostEvaluator see the new evaluator.
            updateNumEvaluators();
        }

        @Override
        public String toString() {
            return StringUtil.join(this.evaluators, ", ");
        }
    }

    public CombiningEvaluator() {
        this.num = 0;
        this.evaluators = new ArrayList<>();
    }

    public void replaceRightMost(Evaluator evaluator) {
        // Needs at least one evaluator; with num 0 the index is -1 and ArrayList.set throws
        // IndexOutOfBoundsException.
        this.evaluators.set(this.num - 1, evaluator);
    }

    public Evaluator rightMostEvaluator() {
        int i = this.num;
        if (i > 0) {
            return this.evaluators.get(i - 1);
        }
        return null;
    }

    public void updateNumEvaluators() {
        this.num = this.evaluators.size();
    }

    public CombiningEvaluator(Collection<Evaluator> collection) {
        this();
        this.evaluators.addAll(collection);
        updateNumEvaluators();
    }
}
