package unnamed;

/** What OptionalPairHolder's first two slots hold; nothing calls a member of it. */
public interface SlotToken {
}
