package unnamed;

/** What OptionalPairHolder's last two slots hold; nothing calls a member of it. */
public interface SlotMeta {
}
