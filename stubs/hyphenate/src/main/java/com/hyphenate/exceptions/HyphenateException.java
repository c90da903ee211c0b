// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): the checked exception of the
// in-process IM replacement.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String desc) {
        super(desc);
        this.errorCode = errorCode;
    }

    public HyphenateException(String desc) {
        this(com.hyphenate.EMError.GENERAL_ERROR, desc);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
