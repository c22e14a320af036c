// Stand-in for the Tencent QQ SDK's error result (com.tencent.tauth.UiError), which no registry serves.
// Its fields keep the obfuscated names the app reads: a = error code, b = error message.
package com.tencent.tauth;

public class UiError {

    public int a;

    public String b;

    public UiError(int errorCode, String errorMessage) {
        this.a = errorCode;
        this.b = errorMessage;
    }
}
