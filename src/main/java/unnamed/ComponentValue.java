package unnamed;

/** One of the four values a ComponentHolder holds. */
public interface ComponentValue extends Component {
}
