// Stand-in for Brigadier: a command that cannot be parsed or run; its message says why (and where).
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message, null, false, false);
    }
}
