/*
 * Checked IOException subtype that only passes its message string to the parent.
 */
package com.vallafen.user.util.base64;

import java.io.IOException;

public class CEFormatException
        extends IOException
{
    public CEFormatException(String s)
    {
        super(s);
    }
}
