// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): the error codes the in-process
// replacement reports, with the SDK's numbers.
package com.hyphenate;

public class EMError {
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_NOT_FOUND = 204;
    public static final int SERVER_NOT_REACHABLE = 300;
    public static final int MESSAGE_INVALID = 500;
    public static final int MESSAGE_RECALL_TIME_LIMIT = 504;
}
