// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): base of the message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
