/*
 * Copies the input's text, trimmed, into the fragment's newNickname after every edit; the other
 * two callbacks do nothing.
 */
package com.cydelix.yml.user.info;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the fragment's newNickname in step with the nickname input.
 */
class NicknameTextWatcher implements TextWatcher {

    final ModifyNickNameFragment fragment;

    NicknameTextWatcher(ModifyNickNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With the trim, an input of " ab " sets "ab" and one of only spaces sets an empty string.
        fragment.newNickname = s.toString().trim();
    }
}
