// Stand-in for Brigadier: the command tree; registers commands and parses and runs command lines.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(
            new LiteralMessage("Unknown command"));
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = new SimpleCommandExceptionType(
            new LiteralMessage("Incorrect argument for command"));
    private static final SimpleCommandExceptionType EXPECTED_SEPARATOR = new SimpleCommandExceptionType(
            new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Adds the command; one whose first word is already there is merged into it. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getError() != null) {
            throw parse.getError();
        }
        CommandContext<S> context = parse.getContext();
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String input, S source) {
        StringReader reader = new StringReader(input);
        Attempt<S> best = new Attempt<>();
        Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
        CommandContext<S> found = parseNodes(root, reader, source, arguments, best);
        if (found != null) {
            return new ParseResults<>(found, null);
        }
        CommandSyntaxException error = best.error != null ? best.error
                : UNKNOWN_COMMAND.createWithContext(at(reader, best.furthest));
        return new ParseResults<>(null, error);
    }

    /** Depth first over the relevant children; the first path that reads the whole line and ends on a command wins. */
    private CommandContext<S> parseNodes(CommandNode<S> node, StringReader reader, S source,
            Map<String, ParsedArgument<S, ?>> arguments, Attempt<S> best) {
        int start = reader.getCursor();
        for (CommandNode<S> child : node.getRelevantNodes(reader)) {
            if (!child.canUse(source)) {
                continue;
            }
            Map<String, ParsedArgument<S, ?>> childArguments = new LinkedHashMap<>(arguments);
            try {
                child.parse(reader, childArguments);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw EXPECTED_SEPARATOR.createWithContext(reader);
                }
            } catch (CommandSyntaxException e) {
                best.note(reader.getCursor(), child instanceof LiteralCommandNode ? null : e);
                reader.setCursor(start);
                continue;
            }
            if (!reader.canRead()) {
                if (child.getCommand() != null) {
                    return new CommandContext<>(source, reader.getString(), childArguments, child.getCommand());
                }
                best.note(reader.getCursor(), null);
            } else {
                reader.skip();
                CommandContext<S> found = parseNodes(child, reader, source, childArguments, best);
                if (found != null) {
                    return found;
                }
                if (child.getChildren().isEmpty()) {
                    best.note(reader.getCursor(), UNKNOWN_ARGUMENT.createWithContext(reader));
                }
            }
            reader.setCursor(start);
        }
        return null;
    }

    private static StringReader at(StringReader reader, int cursor) {
        StringReader r = new StringReader(reader.getString());
        r.setCursor(Math.max(0, cursor));
        return r;
    }

    /** The error of the parse that got furthest. */
    private static final class Attempt<S> {
        int furthest = -1;
        CommandSyntaxException error;

        void note(int cursor, CommandSyntaxException e) {
            if (cursor > furthest || cursor == furthest && error == null && e != null) {
                furthest = cursor;
                error = e;
            }
        }
    }
}
