/*
 * Unchecked exception whose getMessage reads the public message field on each call; initCause
 * returns this so calls can be chained.
 */
package org.openjdk.renmeto.javac.code;

public class Symbol$CompletionFailure extends RuntimeException {
    public Symbol$CompletionFailure initCause(Throwable cause) {
        super.initCause(cause);
        return this;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Deprecated public String message;
}
