/*
 * Guava LineProcessor that keeps every line it receives, in order, in a list returned by
 * getResult; processLine always returns true, so reading never stops early.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.io.LineProcessor;

import java.util.List;

public final class LineCollector implements LineProcessor<List<String>> {

    public final List<String> lines;

    public LineCollector() {
        lines = Lists.newArrayList();
    }

    @Override
    public List<String> getResult() {
        return lines;
    }

    @Override
    public boolean processLine(String s) {
        lines.add(s);
        return true;
    }
}
