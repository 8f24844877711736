/*
 * The type is fixed at construction; price and source are public and are filled in afterwards by
 * the sender.
 */
package unnamed;

/**
 * 广告队列通知观察者的事件：事件类型，以及带价格的事件里的价格
 */
public class AdEvent {
    public final String eventType;
    public double price;
    /** The queue the event is about */
    public AbstractAdLoadManager source;

    public AdEvent(String eventType) {
        this.eventType = eventType;
    }
}
