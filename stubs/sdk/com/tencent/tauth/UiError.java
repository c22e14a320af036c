// Stand-in for the Tencent QQ SDK's error result (com.tencent.tauth.UiError), which no registry serves.
// Its field keeps the obfuscated name the app reads: b = error message.
package com.tencent.tauth;

public class UiError {

    public String b;

    public UiError(String errorMessage) {
        this.b = errorMessage;
    }
}
