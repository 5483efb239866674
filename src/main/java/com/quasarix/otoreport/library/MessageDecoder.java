/*
 * Turns a Base64 string back into its raw bytes with android.util.Base64's default flags.
 * Malformed input makes that call throw IllegalArgumentException.
 */
package com.quasarix.otoreport.library;

import android.util.Base64;

/**
 * The server sends its dialog texts Base64-encoded; decode gives back their bytes.
 */
public class MessageDecoder {

    public byte[] decode(String text, String key) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
