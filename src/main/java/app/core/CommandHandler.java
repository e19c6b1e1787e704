package app.core;

import com.google.android.gms.internal.measurement.d;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandHandler {

    public final List<d> registeredCommands = new ArrayList<>();

    public abstract Command buildCommand(String name, CommandContext context, List<Command> arguments);

    /**
     * Never returns: a registered name throws UnsupportedOperationException, and any other name
     * throws IllegalArgumentException.
     */
    public final Command findCommand(final String name) {
        if (registeredCommands.contains(CommandLookup.forName(name))) {
            throw new UnsupportedOperationException("Command not implemented: " + name);
        }
        throw new IllegalArgumentException("Command not supported");
    }
}
