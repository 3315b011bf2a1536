/*
 * A checked exception for JSON errors that carries either a message or a wrapped throwable, which
 * it reports as its cause.
 */
package com.synovik.game.zuma.lib.json;

public class ZFQJSONException extends Exception {

    private Throwable cause;

    public ZFQJSONException(String message) {
        super(message);
    }

    public ZFQJSONException(Throwable cause) {
        super(cause.getMessage());
        this.cause=cause;
    }
    @Override
    public Throwable getCause() {
        return cause;
    }
}
