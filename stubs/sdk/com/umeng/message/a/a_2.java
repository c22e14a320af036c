// Stand-in for the Umeng push SDK's message entity (UMessage, obfuscated as class `a` of package
// com.umeng.message.a; the decompiler named it a_2). No registry serves the SDK.
package com.umeng.message.a;

public class a_2 {

    /**
     * The message's custom payload (a JSON string for the app's click handler).
     */
    public String n;
}
