/*
 * Gson TypeToken that captures LeaseResponseBean as the parse target; LeaseListener passes itself
 * in as owner.
 */
package app.fragment;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.LeaseResponseBean;

class LeaseResponseType extends TypeToken<LeaseResponseBean> {
    final LeaseListener owner;

    LeaseResponseType(LeaseListener owner) {
        this.owner = owner;
    }

};
