package com.calteno.open.foundation.utils.event;

/**
 * A handler of commands, under the name its callers use: the processor of IProcessor.
 */
public interface IHandler extends IProcessor {
}
