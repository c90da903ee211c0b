// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): groups live on the vendor's server,
// which this in-process replacement does not have, so no group is known.
package com.hyphenate.chat;

public class EMGroupManager {
    public EMGroup getGroup(String groupId) {
        return null;
    }
}
