/*
 * Builds a group's child contents once, from its items, at construction; later, when the parent
 * calls setContents, it tells each child what is drawn around it. Items whose toContent returns
 * null are left out, so contents may be shorter than the item list.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;
import java.util.ArrayList;
import java.util.List;

/** The content of a ShapeGroup (Lottie's ContentGroup): the contents of its items, told what draws before and after each. */
public class GroupContent implements Content {
    public final String name;
    public final List<Content> contents = new ArrayList<>();

    public GroupContent(LottieDrawable drawable, BaseLayer layer, ShapeGroup group) {
        this.name = group.getName();
        for (ContentProvider2 item : group.getItems()) {
            Content content = item.toContent(drawable, layer);
            if (content != null) {
                contents.add(content);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<Content> before = new ArrayList<>(contentsBefore.size() + contents.size());
        before.addAll(contentsBefore);
        // Walks backwards, so each child's before list grows as it goes: with children A,B,C and
        // outside list P, at call time C gets [P] and [A,B], B gets [P,C] and [A], and A gets
        // [P,C,B] and [].
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            content.setContents(before, contents.subList(0, i));
            before.add(content);
        }
    }
}
