/*
 * Reduces a stack trace to an int key so that similar stacks aggregate together. Each frame is
 * classified against an ordered list of prefix rules: framework frames are skipped, a bottom
 * marker such as a Handler or Thread frame ends the walk, and the rest become class.method strings
 * with everything from the first '$' removed. The strings go into a TreeSet whose hashCode is the
 * key, so the key depends on which distinct frame strings survive, not on their order or repeats.
 * The IStackFrameGetter lets plain and annotated stack arrays share one walk.
 */
package com.alibaba.android.dingtalk.anrcanary.base.aggre;

import com.alibaba.android.dingtalk.anrcanary.base.stack.AnnotatedStackTraceElement;
import com.alibaba.android.dingtalk.anrcanary.base.utils.ACUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class StackTraceAggregationKeyGenerator {

    private static final StackFrameGetter STACK_FRAME_GETTER = new StackFrameGetter();
    private static final AnnotatedStackFrameGetter ANNOTATED_STACK_FRAME_GETTER = new AnnotatedStackFrameGetter();

    /**
     * Checked in insertion order and the first match wins, so a BOTTOM rule such as
     * android.os.Handler takes precedence over the broader TOP_ELEMENT rule for android.os listed
     * later.
     */
    private static final List<IgnoreRule> sIgnoreRuleList = new ArrayList<IgnoreRule>();

    static {
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.BOTTOM,
                "android.app.Instrumentation"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.BOTTOM,
                "android.os.Handler"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.BOTTOM,
                "android.view.Choreographer"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.BOTTOM,
                "android.view.ViewRootImpl"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.BOTTOM,
                "com.android.internal.os.RuntimeInit"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.BOTTOM,
                "com.android.internal.os.ZygoteInit"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.BOTTOM,
                "com.android.internal.policy.DecorView"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.BOTTOM,
                "java.lang.Thread"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.BOTTOM,
                "java.util.concurrent.FutureTask"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.BOTTOM,
                "java.util.concurrent.ThreadPoolExecutor"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.BOTTOM,
                "java.util.TimerThread"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.ELEMENT,
                "android.widget.AbsListView"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.ELEMENT,
                "android.widget.HwAbsListView"));
        // Matching ListView frames are kept but keyed by class only, with no method name.
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.ELEMENT_METHOD,
                "android.widget.ListView"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.TOP_ELEMENT,
                "android.app"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.TOP_ELEMENT,
                "android.os"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.TOP_ELEMENT,
                "android.view"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.TOP_ELEMENT,
                "dalvik.system"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.TOP_ELEMENT,
                "java.io"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.TOP_ELEMENT,
                "java.lang"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.TOP_ELEMENT,
                "java.util"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.TOP_ELEMENT,
                "sun.misc"));
        sIgnoreRuleList.add(new IgnoreRule(IgnoreType.TOP_ELEMENT,
                "sun.nio"));
    }

    private static IgnoreType getFrameIgnoreScope(StackTraceElement frame,
                                                  boolean isTopElement) {

        // Matching uses the trimmed class name as a plain prefix; no match means NONE, so the
        // frame is kept together with its method.
        String className = frame.getClassName().trim();
        IgnoreType ignoreType;
        for (IgnoreRule rule : sIgnoreRuleList) {
            if (rule.isMatch(className, isTopElement)) {
                ignoreType = rule.getType();
                return ignoreType;
            }
        }
        return IgnoreType.NONE;
    }

    public static int getKey(StackTraceElement[] stack) {
        return getKey(stack, STACK_FRAME_GETTER);
    }

    private static Result getStackTraceFrameKeyString(StackTraceElement frame,
                                                      boolean isTopElement) {

        if (frame == null) {
            return Result.IGNORE_ELEMENT;
        }
        IgnoreType ignoreType = getFrameIgnoreScope(frame, isTopElement);

        if (IgnoreType.ELEMENT.equals(ignoreType)
                || IgnoreType.TOP_ELEMENT.equals(ignoreType)) {

            return Result.IGNORE_ELEMENT;
        } else if (IgnoreType.BOTTOM.equals(ignoreType)) {

            return Result.IGNORE_BOTTOM;
        }

        // Only ELEMENT_METHOD and NONE reach here; ELEMENT_METHOD drops the method part.
        boolean hasMethod = !IgnoreType.ELEMENT_METHOD.equals(ignoreType);

        StringBuilder sb = new StringBuilder();
        String className = frame.getClassName();
        // Cutting at the first '$' folds inner and anonymous classes and synthetic method names
        // together: com.foo.Bar$1 with method lambda$run$0 gives com.foo.Bar.lambda.
        int index = className.indexOf("$");
        sb.append((index != -1) ? className.substring(0, index) : className);
        if (hasMethod) {
            sb.append(".");
            String methodName = frame.getMethodName();
            index = methodName.indexOf("$");
            sb.append((index != -1) ? methodName.substring(0, index)
                    : methodName);
        }
        return new Result(sb.toString());
    }

    public static int getKey(AnnotatedStackTraceElement[] stack) {
        return getKey(stack, ANNOTATED_STACK_FRAME_GETTER);
    }

    public static int getKey(Object[] stack, IStackFrameGetter frameGetter) {
        // An empty stack yields 0, while a stack whose frames are all ignored yields
        // Integer.MIN_VALUE below, keeping the two cases apart.
        if (ACUtils.isEmpty(stack)) {
            return 0;
        }

        Set<String> framesKeys = new TreeSet<String>();

        // Stays true until a frame is kept, so null items and skipped frames at the top, for
        // example java.lang.Object.wait followed by a java.io frame, leave each following frame
        // tested as the top element until one is kept.
        boolean isFirstFrame = true;
        for (Object item : stack) {
            if (item == null) {
                continue;
            }
            StackTraceElement frame = frameGetter.getFrame(item);
            Result result = getStackTraceFrameKeyString(frame, isFirstFrame);
            if (Result.IGNORE_ELEMENT.equals(result)) {
                continue;
            }
            if (Result.IGNORE_BOTTOM.equals(result)) {
                // A bottom frame ends the walk, so the frames beneath it do not affect the key.
                break;
            }
            framesKeys.add(result.getFrameKey());

            isFirstFrame = false;
        }

        if (framesKeys.isEmpty()) {
            return Integer.MIN_VALUE;
        }

        // Example: frames [java.lang.Object.wait, com.foo.Bar$2.run,
        // android.os.Handler.dispatchMessage, com.foo.Main.main] give the set {com.foo.Bar.run},
        // and the key is that string's hashCode, since a set's hash is the sum of its elements'
        // hashes.
        return framesKeys.hashCode();
    }
}
