package com.calteno.open.inittask.annotation;

import com.calteno.open.inittask.InitStage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a start-up task with its name, the tasks it waits for and the stages it runs in. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface InitTask {
    String name();

    String[] depends() default {};

    InitStage[] stages() default {};
}
