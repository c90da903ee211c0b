// Stands in for the Easemob SDK (io.hyphenate:hyphenate-chat): body of an image message, which
// only keeps the local picture's uri (nothing is uploaded).
package com.hyphenate.chat;

import android.net.Uri;

public class EMImageMessageBody extends EMMessageBody {
    private final Uri localUri;

    public EMImageMessageBody(Uri localUri) {
        this.localUri = localUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }
}
