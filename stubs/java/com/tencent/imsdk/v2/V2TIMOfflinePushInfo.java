// Stand-in written for this project for the Tencent IM v2 SDK (not served here); part of an in-memory
// message store that answers within this process instead of talking to the IM service.
package com.tencent.imsdk.v2;

/** Offline push settings of a sent message; there is no offline push here, so only the type exists. */
public class V2TIMOfflinePushInfo {
}
