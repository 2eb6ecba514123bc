// Stand-in for Brigadier: the command tree; registers literal commands and runs command lines word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    /** Adds the command; one whose first word is already there is merged into it. */
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    /** Follows the line's words down the tree and runs the command of the node the last word names. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        int position = 0;
        for (String word : input.strip().split("\\s+")) {
            CommandNode<S> child = node.getChild(word);
            if (child == null)
                throw new CommandSyntaxException("Unknown command at position " + position + ": " + input.substring(0, position) + "<--[HERE]");
            node = child;
            position = input.indexOf(word, position) + word.length();
        }
        if (node.getCommand() == null)
            throw new CommandSyntaxException("Unknown or incomplete command at position " + position + ": " + input + "<--[HERE]");
        return node.getCommand().run(new CommandContext<>(source, input, node.getCommand()));
    }
}
