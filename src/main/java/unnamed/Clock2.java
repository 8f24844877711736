package unnamed;

/** The clock that AppConfigHolder hands out; nothing reads it. */
public class Clock2 {
}
