package com.calteno.open.launcher.safety.simulator;

/**
 * What one simulator checker found: code 0 is a real device, 1 a simulator, 2 a suspect value; message is the
 * value that was read, and suspectValue is what the checker adds to the suspect count.
 */
public class CheckResult {
    public final int code;
    public final String message;
    public final int suspectValue;

    public CheckResult(int code, String message, int suspectValue) {
        this.code = code;
        this.message = message;
        this.suspectValue = suspectValue;
    }
}
