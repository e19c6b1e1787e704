package app.core;

import com.google.android.gms.internal.measurement.d;

import java.util.List;

/**
 * A function to process and solve logical operators: AND, NOT, OR.
 *
 */
public final class LogicalOperatorFunction extends CommandHandler
{

    /**
     * Constructs a new {@link LogicalOperatorFunction} instance.
     */
    public LogicalOperatorFunction()
    {
        // Register Logical supports
        this.registeredCommands.add( d.AND );
        this.registeredCommands.add( d.NOT );
        this.registeredCommands.add( d.OR );
    }

    @Override
    public final ScriptValue buildCommand(
            final String command, final ScriptEngine engine, final List<ScriptValue> expressions )
    {
        switch( ScriptUtils.commandFor( command ) )
        {
            case NOT:
            {
                ScriptUtils.checkArgumentCount( d.NOT.name(), 1, expressions );
                final ScriptValue result = engine.evaluate( expressions.get( 0 ) );
                return new BooleanValue( !result.booleanValue() ); // Invert the value
            }

            case AND:
            {
                ScriptUtils.checkArgumentCount( d.AND.name(), 2, expressions );
                final ScriptValue leftHand = engine.evaluate( expressions.get( 0 ) );
                // Short-circuit: a false left operand is returned as is and the right side is
                // never evaluated. Otherwise the right value itself is the result, not a boolean
                // copy.
                return !leftHand.booleanValue() ? leftHand : engine.evaluate( expressions.get( 1 ) );
            }

            case OR:
            {
                ScriptUtils.checkArgumentCount( d.OR.name(), 2, expressions );
                final ScriptValue leftHand = engine.evaluate( expressions.get( 0 ) );
                // Same rule for OR: a true left operand is returned without evaluating the right
                // side.
                return leftHand.booleanValue() ? leftHand : engine.evaluate( expressions.get( 1 ) );
            }

            default:
            {
                // Commands not handled here fall through to the base lookup.
                return super.findCommand( command );
            }
        }
    }

}
