/*
 * Annotation processor that declares the debug and verify options and returns false from process
 * on every round, so it claims no annotations and leaves them for other processors.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedOptions;
import javax.lang.model.element.TypeElement;

/**
 * 注解处理类
 */
@SupportedOptions({"debug", "verify"}) 
public class AnnotationProcessor extends AbstractProcessor {

    public Multimap<String, String> optionValues = HashMultimap.create(); 

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        return false;
    }
}
