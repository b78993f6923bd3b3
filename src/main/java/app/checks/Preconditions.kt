/*
 * Groups standalone helpers: guard checks that throw IllegalStateException,
 * IllegalArgumentException, NullPointerException or IndexOutOfBoundsException when a condition
 * fails, plus small list, class, tracing, coroutine and view model utilities. The object holds no
 * fields, so nothing is shared between calls. The value-returning guards hand back their argument
 * unchanged, so a call can wrap an expression in place. A few helpers build on others: the
 * position-index checks take their messages from positionIndexMessage, optimizeReadOnly uses
 * singletonListOf, and resolveViewModel uses javaClassOf.
 */
package app.checks

import ab.hj_2
import ab.mh2
import ab.xq
import ab.az1
import ab.v80
import ab.zp
import android.os.Bundle
import android.os.Trace
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import qj.u_2
import rj.r_2
import rj.v_2
import w9.p
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass

object Preconditions {

    fun checkState(value: Boolean) {
        if (!value) {
            throw IllegalStateException()
        }
    }

    /**
     * The message is built with toString only on failure, and a null errorMessage becomes the text
     * "null"; the other message variants below behave the same way.
     */
    fun checkStateMessage(value: Boolean, errorMessage: Any?) {
        if (!value) {
            throw IllegalStateException(errorMessage.toString())
        }
    }

    /**
     * Returns the same reference typed as non-null Any, so callers need no separate null check
     * afterwards.
     */
    fun checkStateNotNull(value: Any?): Any {
        if (value == null) {
            throw IllegalStateException()
        }
        return value
    }

    fun checkStateNotNullMessage(value: Any?, errorMessage: Any?): Any {
        if (value == null) {
            throw IllegalStateException(errorMessage.toString())
        }
        return value
    }

    fun javaClassOf(kClass: KClass<*>): Class<*> {
        return kClass.java
    }

    /**
     * Primitive classes map to their boxed forms and all others pass through: Int::class.java is
     * the primitive int, whose name "int" yields java.lang.Integer, while String is returned as is
     * and "void" maps to java.lang.Void.
     */
    fun javaObjectClassOf(kClass: KClass<*>): Class<*> {
        val paramType = kClass.java
        if (!paramType.isPrimitive) return paramType
        return when (paramType.name) {
            "boolean" -> Boolean::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "short" -> Short::class.javaObjectType
            "int" -> Int::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "double" -> Double::class.javaObjectType
            "void" -> Void::class.java
            else -> paramType
        }
    }

    /**
     * An empty list gives -1, so a loop up to this index runs zero times.
     */
    fun lastIndex(list: List<*>): Int {
        return list.size - 1
    }

    /**
     * A null projectId or appId is written into the URL as the text "null", because %s formats
     * null that way.
     */
    fun performanceConsoleUrl(projectId: String?, appId: String?): String {
        return String.format(
            "%s/project/%s/performance/app/android:%s",
            "https://console.firebase.google.com",
            projectId,
            appId
        )
    }

    /**
     * The check compares identity with a0.a_2.I, so only that exact instance throws here; any
     * other value that is not an r_2 fails at the cast with ClassCastException instead.
     */
    fun segmentOf(value: Any?): r_2<*> {
        if (value === a0.a_2.I) {
            throw IllegalStateException("Does not contain segment".toString())
        }
        return value as r_2<*>
    }

    fun resolveViewModel(
        scope: kl.a_2,
        qualifier: il.a_2?,
        owner: (() -> Any?)?,
        param: () -> Any?,
        kClass: KClass<*>,
        parameters: (() -> Any?)?
    ): ViewModel {
        // The param result must be a wk.a_2 and the owner result a Bundle or null, or these casts
        // throw before any ViewModel work starts.
        val params = param() as wk.a_2
        val bundle = (owner?.invoke()) as Bundle?
        val context = wk.b_2(kClass, qualifier, parameters, bundle, params.a, params.b)
        // The yk.b_2 factory is used only when both context.f and context.d are non-null; if
        // either is missing, yk.a_2 is used.
        val factory = if (context.f != null && context.d != null) {
            yk.b_2(scope, context)
        } else {
            yk.a_2(scope, context)
        }
        val provider = ViewModelProvider(context.e, factory)
        @Suppress("UNCHECKED_CAST")
        val modelClass = javaClassOf(context.a) as Class<ViewModel>
        // A non-null context.b becomes the provider key, so calls with different keys get separate
        // ViewModel instances from the same store, while calls without one share the class default
        // entry.
        return if (context.b != null) {
            provider.get(context.b.toString(), modelClass)
        } else {
            provider.get(modelClass)
        }
    }

    fun singletonListOf(value: Any?): List<Any?> {
        return Collections.singletonList(value)
    }

    fun listOfElements(vararg elements: Any?): List<Any?> {
        // asList wraps the vararg array instead of copying it, and zero elements return the shared
        // empty list.
        return if (elements.isNotEmpty()) elements.asList() else emptyList()
    }

    fun mutableListOfElements(vararg elements: Any?): List<Any?> {
        // Copying into a fresh ArrayList gives the caller a list it can grow, even when no
        // elements were passed.
        return if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())
    }

    /**
     * Size 0 gives emptyList(), size 1 gives a singleton of that element, and size 2 or more
     * returns the very same list object, so it stays mutable if it was.
     */
    fun optimizeReadOnly(elements: List<Any?>): List<Any?> {
        return when (elements.size) {
            0 -> emptyList()
            1 -> singletonListOf(elements[0])
            else -> elements
        }
    }

    /**
     * At most two leading dashes are removed: "--name" gives "name", "-n" gives "n", "---x" gives
     * "-x"; the double-dash branch must come first or "--name" would lose only one dash.
     */
    fun stripDashes(str: String?): String? {
        return when {
            str == null -> null
            str.startsWith("--") -> str.substring(2, str.length)
            str.startsWith("-") -> str.substring(1, str.length)
            else -> str
        }
    }

    fun throwIndexOverflow(): Nothing {
        throw ArithmeticException("Index overflow has happened.")
    }

    // Runs the block without dispatching, with the thread context of the given coroutine context applied.
    fun invokeInContext(
        context: CoroutineContext,
        value: Any?,
        countOrElement: Any?,
        block: suspend (Any?) -> Any?,
        continuation: Continuation<Any?>
    ): Any? {
        // The value from the first v_2 call is handed back to v_2.a in finally, so that call runs
        // whether the block returns a result, returns the suspension marker, or throws.
        val threadContextElements = v_2.c(context, countOrElement)
        try {
            val frame = u_2(continuation, context)
            return block.startCoroutineUninterceptedOrReturn(value, frame)
        } finally {
            v_2.a(context, threadContextElements)
        }
    }

    fun beginTraceSection(label: String?) {
        // Begin and end test the same hj_2.a threshold, so a skipped begin never leaves an
        // unmatched end; Android expects each end on the thread that began the section.
        if (hj_2.a >= 18) {
            Trace.beginSection(label)
        }
    }

    // Retries the compare-and-set while the field still holds the expected value.
    fun compareAndSetRetrying(
        atomicRef: AtomicReferenceFieldUpdater<Any?, Any?>,
        obj: Any?,
        prev: Any?,
        next: Any?
    ): Boolean {
        // Identity (!==) is used, as compareAndSet itself does, so an equal but distinct object in
        // the field counts as a change and yields false.
        while (true) {
            var condition = false
            if (atomicRef.compareAndSet(obj, prev, next)) {
                condition = true
            } else {
                val value = atomicRef.get(obj)
                if (value !== prev) return false
            }
            if (condition) return true
        }
    }

    fun endTraceSection() {
        if (hj_2.a >= 18) {
            Trace.endSection()
        }
    }

    fun addIfNotEmpty(target: MutableList<Any?>, source: xq) {
        // TextUtils.isEmpty treats null and "" alike, so neither is added; a non-String result
        // from source.e() fails at the cast.
        val value = source.e() as String?
        if (!TextUtils.isEmpty(value)) target.add(value)
    }

    fun selectByFlags(): az1 {
        // The c4 flag is tested first, so when both flags are true v80.c wins; each lookup must
        // yield a Boolean or the cast throws.
        return when {
            p.d.c.a(zp.c4) as Boolean -> v80.c
            p.d.c.a(zp.b4) as Boolean -> v80.a
            else -> v80.e
        }
    }

    fun arrayListOfElements(vararg paramVarArgs: Any?): ArrayList<Any?> {
        return if (paramVarArgs.isEmpty()) ArrayList() else ArrayList(paramVarArgs.asList())
    }

    fun positionIndexMessage(index: Int, size: Int, desc: String?): String {
        // A negative index is reported before size is checked, so index -1 with size -3 gives the
        // negative-index message rather than the size exception.
        if (index < 0) return mh2.m("%s (%s) must not be negative", desc, index)
        if (size < 0) throw IllegalArgumentException("negative size: $size")
        return mh2.m("%s (%s) must not be greater than size (%s)", desc, index, size)
    }

    fun completeBuilder(elements: List<Any?>): List<Any?> {
        // Any list that is not an ri.a_2 fails at the cast; a non-null E throws before m() runs or
        // D changes.
        if ((elements as ri.a_2<*>).E != null) {
            throw IllegalStateException()
        } else {
            elements.m()
            elements.D = true
            return elements
        }
    }

    fun checkArgumentMessage(value: Boolean, errorMessage: Any?) {
        if (!value) {
            throw IllegalArgumentException(errorMessage.toString())
        }
    }

    fun checkArgumentLong(value: Boolean, template: String?, arg: Long) {
        if (!value) {
            throw IllegalArgumentException(mh2.m(template, arg))
        }
    }

    fun checkArgumentInt(value: Boolean, template: String?, arg: Int) {
        if (!value) {
            throw IllegalArgumentException(mh2.m(template, arg))
        }
    }

    fun checkArgumentFormat(value: Boolean, template: String?, arg: Any?) {
        if (!value) {
            throw IllegalArgumentException(mh2.m(template, arg))
        }
    }

    fun checkArgumentChar(value: Boolean, template: String?, arg1: Char) {
        if (!value) {
            throw IllegalArgumentException(mh2.m(template, arg1))
        }
    }

    fun checkArgumentFormatPair(value: Boolean, template: String?, arg1: Any?, arg2: Any?) {
        if (!value) {
            throw IllegalArgumentException(mh2.m(template, arg1, arg2))
        }
    }

    fun checkArgument(value: Boolean) {
        if (!value) {
            throw IllegalArgumentException()
        }
    }

    fun requireArgumentMessage(value: Boolean, errorMessage: Any?) {
        if (!value) {
            throw IllegalArgumentException(errorMessage.toString())
        }
    }

    fun requireArgument(value: Boolean) {
        if (!value) {
            throw IllegalArgumentException()
        }
    }

    fun verifyArgumentMessage(value: Boolean, errorMessage: Any?) {
        if (!value) {
            throw IllegalArgumentException(errorMessage.toString())
        }
    }

    fun checkNonNegative(value: Int): Int {
        // Zero passes; only values below zero throw.
        if (value < 0) {
            throw IllegalArgumentException()
        }
        return value
    }

    fun checkNonNegativeMessage(value: Int, errorMessage: String?): Int {
        if (value < 0) {
            throw IllegalArgumentException(errorMessage)
        }
        return value
    }

    fun checkElementIndex(index: Int, size: Int): Int {
        // Index 5 with size 5 fails and gets "index (5) must be less than size (5)"; index -1 gets
        // the negative message, and a negative size is only reported once the index is
        // non-negative, as IllegalArgumentException rather than IndexOutOfBoundsException.
        if (index in 0 until size) return index
        val desc: String = if (index < 0) {
            mh2.m("%s (%s) must not be negative", "index", index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            mh2.m("%s (%s) must be less than size (%s)", "index", index, size)
        }
        throw IndexOutOfBoundsException(desc)
    }

    fun checkIndexInRange(index: Int, start: Int, end: Int): Int {
        // Start is inclusive and end exclusive: index equal to start passes, index equal to end
        // throws, with no message.
        if (index < start || index >= end) {
            throw IndexOutOfBoundsException()
        }
        return index
    }

    fun checkNotNullMessage(reference: Any?, errorMessage: Any?): Any {
        if (reference == null) {
            throw NullPointerException(errorMessage.toString())
        }
        return reference
    }

    fun checkNotNullFormat(value: Any?, template: String?, arg: Any?): Any {
        if (value == null) {
            throw NullPointerException(mh2.m(template, arg))
        }
        return value
    }

    fun requireNotNullMessage(value: Any?, errorMessage: Any?): Any {
        if (value == null) throw NullPointerException(errorMessage.toString())
        return value
    }

    fun verifyNotNullMessage(value: Any?, errorMessage: Any?): Any {
        if (value == null) {
            throw NullPointerException(errorMessage.toString())
        }
        return value
    }

    fun checkPositionIndex(index: Int, size: Int): Int {
        // Unlike checkElementIndex, index equal to size passes, as for an insertion point or a
        // range end.
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(positionIndexMessage(index, size, "index"))
        }
        return index
    }

    fun checkPositionIndexes(start: Int, end: Int, length: Int) {
        // Start 3, end 2, length 5 has both ends within 0..5, so the third message reports end
        // below start; start is tested first, so when both ends are out of range only start is
        // reported.
        if (start < 0 || end < start || end > length) {
            throw IndexOutOfBoundsException(
                if (start < 0 || start > length) positionIndexMessage(start, length, "start index") else
                if (end < 0 || end > length) positionIndexMessage(end, length, "end index") else
                mh2.m("end index (%s) must not be less than start index (%s)", end, start)
            )
        }
    }

    fun verifyState(value: Boolean) {
        if (!value) {
            throw IllegalStateException()
        }
    }

    fun verifyStateMessage(value: Boolean, errorMessage: String?) {
        if (!value) {
            throw IllegalStateException(errorMessage)
        }
    }

    fun checkStateFormat(value: Boolean, template: String?, arg1: Any?) {
        if (!value) {
            throw IllegalStateException(mh2.m(template, arg1))
        }
    }
}
