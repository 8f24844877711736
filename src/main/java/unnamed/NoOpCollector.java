package unnamed;

public final class NoOpCollector implements FlowCollector {
}
