// Stand-in written for this project for the Tencent IM v2 SDK (not served here); part of an in-memory
// message store that answers within this process instead of talking to the IM service.
package com.tencent.imsdk.v2;

/** Read receipt; the store sends none, so only the type exists. */
public class V2TIMMessageReceipt {
}
