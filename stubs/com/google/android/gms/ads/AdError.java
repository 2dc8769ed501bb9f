// Plain stand-in for Google's Mobile Ads SDK, which is not served here.
// An error code with its message.
package com.google.android.gms.ads;

public class AdError
{
    private final int code;
    private final String message;

    public AdError(int code, String message)
    {
        this.code = code;
        this.message = message;
    }

    public int getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }
}
