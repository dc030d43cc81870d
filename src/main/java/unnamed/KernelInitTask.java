/*
 * Runs kernel initialization as a task whose step, KernelVerifier, submits verification and
 * loading stages to the scheduler. When the environment is initialized and getExisting() returns
 * non-null, run() applies that existing result; otherwise it passes the result of k.F on the
 * CONTEXT option and options to applyCreated. The verifier reads a VERIFY_POLICY bitmask once, at
 * construction, and bits 0x1, 0x4, 0x8 and 0x20 gate the SDK shell, core jar, so and pak stages.
 * Every submitted stage pairs its own callback with the shared valueCallback.
 */
package unnamed;

import android.content.Context;
import android.webkit.ValueCallback;

import com.uc.webview.export.internal.setup.ae;
import com.uc.webview.export.internal.utility.k;

public class KernelInitTask extends BaseTask {

    public final class KernelVerifier extends TaskScheduler {
        public boolean needsSetup;
        public final ValueCallback<Object> valueCallback;
        /**
         * Bitmask from VERIFY_POLICY, left at 0 when the option is absent; for example 0x25
         * enables VERIFY_SDK_SHELL in start, VERIFY_CORE_JAR in isReady and CHECK_PAK, but not
         * CHECK_SO.
         */
        public int verifyPolicy = 0;

        public KernelVerifier(TaskHost host, StepConfig config) {
            super(host, config);
            // Built before any submit, this one instance serves as the second callback of every
            // stage wrapper and as the last submit argument.
            valueCallback = new DefaultValueCallback(this);
            final Integer policy = (Integer) environment.getOption("VERIFY_POLICY");
            if (policy != null) {
                verifyPolicy = policy.intValue();
            }
            needsSetup = !k.J((Boolean) environment.getOption("sdk_setup"));
        }

        public static void checkSo(final KernelVerifier verifier) {
            final int current = ae.d.b;
            if (current != current) {
                ae.b().f(new ae.b[]{ae.b.LOAD_SDK_SHELL});
            }
            // Bit 0x8 alone decides whether CHECK_SO is queued; without it the method queues
            // nothing.
            if ((verifier.verifyPolicy & 0x8) != 0) {
                verifier.submit(ae.d.b, ae.b.CHECK_SO,
                        ae.b().new a<Object>(new CheckSoCallback(verifier), verifier.valueCallback),
                        verifier.valueCallback);
            }
        }

        public static void checkPak(KernelVerifier verifier) {
            final int current = ae.d.b;
            if (current != current) {
                ae.b().f(new ae.b[]{ae.b.LOAD_SDK_SHELL});
            }
            // Bit 0x20 alone decides whether CHECK_PAK is queued.
            if ((verifier.verifyPolicy & 0x20) != 0) {
                verifier.submit(ae.d.b, ae.b.CHECK_PAK,
                        ae.b().new a<Object>(new CheckPakCallback(verifier), verifier.valueCallback),
                        verifier.valueCallback);
            }

        }

        public static void checkVersion(final KernelVerifier verifier) {
            // Re-reads sdk_setup at call time; needsSetup holds the same test taken at
            // construction.
            if (!k.J((Boolean) verifier.environment.getOption("sdk_setup"))) {
                final int current = ae.d.b;
                if (current != current) {
                    ae.b().f(new ae.b[]{ae.b.LOAD_SDK_SHELL});
                }
                verifier.submit(ae.d.b, ae.b.CHECK_VERSION,
                        ae.b().new a<Object>(new SdkSetupCallback(verifier), verifier.valueCallback),
                        verifier.valueCallback);
            }
        }

        @Override
        public final boolean isReady() {
            Trace.mark(298);
            environment.getOption("CONTEXT");
            environment.getOption("VERIFY_POLICY");
            boolean ready = true;
            // Returns true only when bit 0x4 is set and VERIFY_CORE_JAR was submitted; otherwise
            // nothing is queued and false is returned.
            if ((verifyPolicy & 0x4) != 0) {
                submit(ae.d.b, ae.b.VERIFY_CORE_JAR, ae.b().new a<Object>(new VerifyCoreJarCallback(this), valueCallback), valueCallback);
            } else {
                ready = false;
            }
            Trace.mark(299);
            return ready;
        }

        @Override
        public final void start() {
            Trace.mark(300);
            Trace.mark(302);
            // Stages go in this fixed order: CHECK_OLD_KERNEL, then VERIFY_SDK_SHELL if bit 0x1 is
            // set, then LOAD_SDK_SHELL, which is queued whatever the policy.
            submit(ae.d.b, ae.b.CHECK_OLD_KERNEL,
                    ae.b().new a<Object>(new CheckOldKernelCallback(this), valueCallback), valueCallback);
            Trace.mark(303);
            if ((verifyPolicy & 1) != 0) {
                submit(ae.d.b, ae.b.VERIFY_SDK_SHELL,
                        ae.b().new a<Object>(new VerifySdkShellCallback(this), valueCallback), valueCallback);
            }
            Trace.mark(304);
            submit(ae.d.b, ae.b.LOAD_SDK_SHELL,
                    ae.b().new a<Object>(new LoadSdkShellCallback(this), valueCallback), valueCallback);
            Trace.mark(301);
        }
    }

    @Override
    public final TaskScheduler createStep(StepConfig config) {
        // Each call builds a fresh verifier, so the policy options are read again for every step
        // config.
        return new KernelVerifier(this, config);
    }

    @Override
    public void run() {
        Trace.mark(281);
        // The reuse branch needs both an initialized environment and a non-null existing result;
        // otherwise a new one is created.
        if (Environment.isInitialized() && getExisting() != null) {
            applyExisting(getExisting());
        } else {
            applyCreated(k.F((Context) options.get("CONTEXT"),
                    options));
        }
        Trace.mark(282);
    }
}
