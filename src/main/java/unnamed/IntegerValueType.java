/*
 * Describes the type of an integer constant value to the Kotlin type system: it has no parameters
 * and no declaration, it is not denotable, and refining it returns the same object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntegerValueType implements TypeConstructor {
   public long value;
   @NotNull
   public ArrayList<KotlinType> supertypes;
   @NotNull
   public ModuleDescriptor module;

   @Override
   @NotNull
   public List<TypeParameter> getParameters() {
      return ListFactory.emptyList();
   }

   @Override
   @NotNull
   public String toString() {
      return "IntegerValueType(" + this.value + ')';
   }

   @Override
   @NotNull
   public KotlinBuiltIns getBuiltIns() {
      return this.module.getBuiltIns();
   }

   @Override
   @NotNull
   public Collection<KotlinType> getSupertypes() {
      // Returns the field itself, so changes made through the result show up in this object.
      return this.supertypes;
   }

   @Override
   public boolean isDenotable() {
      return false;
   }

   @Override
   @Nullable
   public Void getDeclarationDescriptor() {
      return null;
   }

   @Override
   @NotNull
   public TypeConstructor refine(@NotNull KotlinTypeRefiner kotlinTypeRefiner) {
      Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
      return this;
   }
}
