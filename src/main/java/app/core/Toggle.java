package app.core;

public interface Toggle
{
   /**
    * Reports whether this toggle is currently on.
    */
   boolean isOn();
}
