package app.core;

import com.google.android.gms.internal.measurement.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FunctionTable {
    public final Map<String, CommandHandler> functionsByName = new HashMap<>();
    public final FallbackCommandHandler defaultFunction = new FallbackCommandHandler();

    /**
     * Order matters: a command name claimed by two handlers maps to the one registered last.
     */
    public FunctionTable() {
        register(new LogicCommands());
        register(new ComparisonCommands());
        register(new ControlFlowCommands());
        register(new FunctionCommands());
        register(new MathCommands());
        register(new ObjectCommands());
        register(new VariableCommands());
    }

    public final void register(CommandHandler commandHandler) {
        Iterator<d> it = commandHandler.registeredCommands.iterator();
        while (it.hasNext()) {
            // Each registered command is keyed by its c().toString() name. This overwrites any
            // earlier handler for the same name.
            this.functionsByName.put(it.next().c().toString(), commandHandler);
        }
    }

    // Commands without a registered handler go to the fallback handler.
    public final InterpreterValue evaluate(ExecutionScope scope, InterpreterValue value) {
        NullChecks.checkNotNull(scope);
        // Values that are not command expressions evaluate to themselves unchanged.
        if (!(value instanceof CommandExpression)) {
            return value;
        }
        CommandExpression expression = (CommandExpression) value;
        ArrayList<InterpreterValue> arrayList = expression.getArguments();
        String name = expression.getCommandName();
        // The handler gets the command name too, so the fallback knows what was asked for.
        CommandHandler orDefault = this.functionsByName.containsKey(name) ? this.functionsByName.get(name) : this.defaultFunction;
        return orDefault.execute(name, scope, arrayList);
    }
}
