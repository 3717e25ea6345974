package com.dalbenex.eyecareplus

import org.junit.runners.model.FrameworkMethod
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.MethodVisitor
import org.objectweb.asm.Opcodes
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.ClassDetails
import org.robolectric.internal.bytecode.ClassInstrumentor
import org.robolectric.internal.bytecode.ClassNodeProvider
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * The phone's clock for the start command: one clock. The app reads the date and hour itself
 * (`System.currentTimeMillis()`, `new Date()`, `Calendar.getInstance()`), and under Robolectric those read the machine's
 * clock, which the runner's waits do not move. [Runner] loads the app's own classes with each of those reads made a
 * read of [currentTimeMillis]: the machine's clock plus the time that the runner's waits let pass ([advance]).
 */
object PhoneClock {
    @Volatile private var passedNanos = 0L

    @JvmStatic fun currentTimeMillis() = System.currentTimeMillis() + passedNanos / 1_000_000

    fun advance(nanos: Long) { passedNanos += nanos }

    /** The app's own code (src/main/java and the stand-ins in stubs/ that read the clock). */
    private fun isApp(name: String) = !name.startsWith(PhoneClock::class.java.name) &&
        listOf("com.dalbenex.eyecareplus.", "unnamed.", "screening.", "com.talsano.surveys.", "com.google.firebase.Timestamp", "com.google.firebase.auth.").any { name.startsWith(it) }

    class Runner(test: Class<*>) : RobolectricTestRunner(test, defaultInjector().bind(ClassInstrumentor::class.java, Instrumentor()).build()) {
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).run {
                object : InstrumentationConfiguration(classNameTranslations, interceptedMethods, instrumentedPackages, instrumentedClasses,
                    classesToNotAcquire, packagesToNotAcquire, classesToNotInstrument, packagesToNotInstrument, classesToNotInstrumentRegex) {
                    // The app's classes (interfaces with default methods too) go through the instrumentor.
                    override fun shouldInstrument(details: ClassDetails) = isApp(details.name) || super.shouldInstrument(details)
                }
            }
    }

    /** Robolectric's instrumentation for the platform; the app's classes as built, with their clock reads made reads of this clock. */
    private class Instrumentor : ClassInstrumentor() {
        override fun instrument(details: ClassDetails, config: InstrumentationConfiguration, nodes: ClassNodeProvider): ByteArray {
            if (!isApp(details.name)) return super.instrument(details, config, nodes)
            val writer = ClassWriter(ClassWriter.COMPUTE_MAXS)
            ClassReader(details.classBytes).accept(object : ClassVisitor(Opcodes.ASM9, writer) {
                override fun visitMethod(access: Int, name: String?, desc: String?, signature: String?, exceptions: Array<out String>?) =
                    object : MethodVisitor(Opcodes.ASM9, super.visitMethod(access, name, desc, signature, exceptions)) {
                        fun now() = super.visitMethodInsn(Opcodes.INVOKESTATIC, "com/dalbenex/eyecareplus/PhoneClock", "currentTimeMillis", "()J", false)
                        override fun visitMethodInsn(op: Int, owner: String, name: String, desc: String, itf: Boolean) = when {
                            owner == "java/lang/System" && name == "currentTimeMillis" -> now()
                            owner == "java/util/Date" && name == "<init>" && desc == "()V" -> { now(); super.visitMethodInsn(op, owner, name, "(J)V", itf) }
                            owner == "java/util/Calendar" && name == "getInstance" -> {
                                super.visitMethodInsn(op, owner, name, desc, itf)
                                super.visitInsn(Opcodes.DUP)
                                now()
                                super.visitMethodInsn(Opcodes.INVOKEVIRTUAL, owner, "setTimeInMillis", "(J)V", false)
                            }
                            else -> super.visitMethodInsn(op, owner, name, desc, itf)
                        }
                    }
            }, 0)
            return writer.toByteArray()
        }
    }
}
