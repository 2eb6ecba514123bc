// Stand-in for Brigadier: a parsed command: who runs it, the input and its command.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;

public class CommandContext<S> {
    private final S source;
    private final Command<S> command;

    public CommandContext(S source, String input, Command<S> command) {
        this.source = source;
        this.command = command;
    }

    public S getSource() {
        return source;
    }

    public Command<S> getCommand() {
        return command;
    }
}
