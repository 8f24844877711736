/*
 * Merges several member scopes into one by sending each query to every inner scope, in list order.
 * The collector methods pass the caller's result collection to each scope in turn, so later scopes
 * add after earlier ones. The name queries join each scope's names into a new ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import org.jetbrains.annotations.NotNull;

public final class CompositeMemberScope implements MemberScope {

   @NotNull
   public final List<MemberScope> members;

   /**
    * The list is kept as given rather than copied, so later changes to it are seen by every query.
    */
   public CompositeMemberScope(@NotNull List<? extends MemberScope> inner) {
      Preconditions2.checkNotNull(inner, "inner");
      this.members = (List)inner;
   }

   @Override
   public void collectDescriptors(@NotNull ClassDescriptor thisDescriptor, @NotNull List result) {
      Preconditions2.checkNotNull(thisDescriptor, "thisDescriptor");
      Preconditions2.checkNotNull(result, "result");
      Iterator<MemberScope> iterator = this.members.iterator();

      while(iterator.hasNext()) {
         MemberScope scope = iterator.next();
         scope.collectDescriptors(thisDescriptor, result);
      }

   }

   @Override
   @NotNull
   public List getFunctionNames(@NotNull ClassDescriptor thisDescriptor) {
      Preconditions2.checkNotNull(thisDescriptor, "thisDescriptor");
      Iterable scopes = (Iterable)this.members;
      Collection destination = (Collection)(new ArrayList());
      Iterator iterator = scopes.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         MemberScope scope = (MemberScope)element;
         CollectionUtils3.addAll(destination, scope.getFunctionNames(thisDescriptor));
      }

      return (List)destination;
   }

   @Override
   public void getContributedFunctions(@NotNull ClassDescriptor thisDescriptor, @NotNull AdInfo2 name, @NotNull Collection result) {
      Preconditions2.checkNotNull(thisDescriptor, "thisDescriptor");
      Preconditions2.checkNotNull(name, "name");
      Preconditions2.checkNotNull(result, "result");
      Iterator<MemberScope> iterator = this.members.iterator();

      while(iterator.hasNext()) {
         MemberScope scope = iterator.next();
         scope.getContributedFunctions(thisDescriptor, name, result);
      }

   }

   @Override
   public void getSyntheticExtensions(@NotNull ClassDescriptor thisDescriptor, @NotNull AdInfo2 name, @NotNull Collection result) {
      Preconditions2.checkNotNull(thisDescriptor, "thisDescriptor");
      Preconditions2.checkNotNull(name, "name");
      Preconditions2.checkNotNull(result, "result");
      Iterator<MemberScope> iterator = this.members.iterator();

      while(iterator.hasNext()) {
         MemberScope scope = iterator.next();
         scope.getSyntheticExtensions(thisDescriptor, name, result);
      }

   }

   @Override
   @NotNull
   public List getVariableNames(@NotNull ClassDescriptor thisDescriptor) {
      Preconditions2.checkNotNull(thisDescriptor, "thisDescriptor");
      Iterable scopes = (Iterable)this.members;
      Collection destination = (Collection)(new ArrayList());
      Iterator iterator = scopes.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         MemberScope scope = (MemberScope)element;
         CollectionUtils3.addAll(destination, scope.getVariableNames(thisDescriptor));
      }

      return (List)destination;
   }
}
