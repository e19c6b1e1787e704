package app.core;

/**
 * Declares nothing beyond the implicit no-argument constructor.
 */
public class Placeholder
{
}
