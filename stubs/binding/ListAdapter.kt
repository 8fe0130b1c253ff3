// Stand-in for radapter3's RAdapter (com.github.wangchenyan:radapter3, not served): a RecyclerView adapter whose rows are drawn by
// the ItemBinder registered for each item's class, each with its own ViewBinding.
package binding

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

open class ListAdapter<T : Any> : RecyclerView.Adapter<BinderViewHolder<ViewBinding>>() {
    /** The rows shown, in order. */
    @JvmField
    val items = ArrayList<T>()
    private val typeKeys = ArrayList<TypeKey<*>>()

    fun <VB : ViewBinding, D : Any> register(binder: ItemBinder<VB, D>, viewBindingClass: KClass<VB>, dataClass: KClass<D>) {
        binder.viewBindingClazz = viewBindingClass
        val key = TypeKey<D>(dataClass, BinderMapping(binder, viewBindingClass))
        typeKeys.remove(key)
        typeKeys.add(key)
    }

    inline fun <reified VB : ViewBinding, reified D : Any> register(binder: ItemBinder<VB, D>) {
        register(binder, VB::class, D::class)
    }

    /** Replaces all rows. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<T>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /** A list given no layout manager lays its rows out in a vertical column. */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val index = typeKeys.indexOfFirst { it.type.isInstance(item) }
        check(index >= 0) { "No ItemBinder registered for ${item.javaClass.name}" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BinderViewHolder<ViewBinding> {
        val mapping = typeKeys[viewType].binder
        val bindingClass = (mapping.binder.viewBindingClazz2 ?: mapping.viewBindingClass).java
        val inflate = bindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        val binding = inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as ViewBinding
        @Suppress("UNCHECKED_CAST")
        return BinderViewHolder(binding, mapping.binder as ItemBinder<ViewBinding, *>)
    }

    override fun onBindViewHolder(holder: BinderViewHolder<ViewBinding>, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder.binder as ItemBinder<ViewBinding, Any>).bind(holder.binding, items[position], position)
    }
}
