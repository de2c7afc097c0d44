/*
 * Checked IOException subtype with no message, fields or methods of its own.
 */
package com.vallafen.user.util.base64;

import java.io.IOException;

public class CEStreamExhausted
            extends IOException
{}
