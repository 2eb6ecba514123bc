// Stand-in for Brigadier: the outcome of parsing a command line: a runnable context or why it failed.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ParseResults<S> {
    private final CommandContext<S> context;
    private final CommandSyntaxException error;

    ParseResults(CommandContext<S> context, CommandSyntaxException error) {
        this.context = context;
        this.error = error;
    }

    /** The parsed command, or null when the line did not parse. */
    public CommandContext<S> getContext() {
        return context;
    }

    /** Why the line did not parse, or null. */
    public CommandSyntaxException getError() {
        return error;
    }
}
