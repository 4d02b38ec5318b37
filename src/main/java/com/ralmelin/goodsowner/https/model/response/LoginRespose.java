/*
 * Holds a token String and an int repeat_status, whose snake_case name is kept as it stands and
 * yields getRepeat_status; an unset status reads as 0.
 */
package com.ralmelin.goodsowner.https.model.response;

public class LoginRespose {
    private int repeat_status;
    private String token;

    public int getRepeat_status() {
        return repeat_status;
    }

    public String getToken() {
        return token;
    }

    public void setRepeat_status(int repeat_status) {
        this.repeat_status = repeat_status;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
