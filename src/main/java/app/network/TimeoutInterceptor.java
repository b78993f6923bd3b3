package app.network;

import java.util.concurrent.TimeUnit;

import kj.m_2;

import vj.g0_2;
import vj.v_2;
import vj.w_2;

/**
 * Double the timeouts for enhance requests
 */
public final class TimeoutInterceptor implements w_2 {

    /**
     * Matched by substring in the encoded path, so the pro path also matches the first check; both
     * are listed for clarity.
     */
    @Override
    public g0_2 intercept(w_2.a_2 chain) {
        v_2 url = chain.f().b;
        if (m_2.G(url.b(), "api/v2/enhance", false, 2) ||
                m_2.G(url.b(), "api/v2/pro/enhance", false, 2)) {
            in.a_2.b_2 logger = in.a_2.a;
            logger.l("LogService");
            logger.a("Update timeout for enhance image");
            // Connect, read and write timeouts are each set to twice the chain's connect timeout.
            // Example: 30000 ms becomes 60000 ms for all three.
            return chain
                    .b(chain.e() * 2, TimeUnit.MILLISECONDS)
                    .d(chain.e() * 2, TimeUnit.MILLISECONDS)
                    .a(chain.e() * 2, TimeUnit.MILLISECONDS)
                    .g(chain.f());
        }

        return chain.g(chain.f());
    }
}
