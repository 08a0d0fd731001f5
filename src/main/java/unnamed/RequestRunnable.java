/*
 * Defers a request's exec call so it runs on whatever thread or queue executes this Runnable.
 */
package unnamed;

import kr.co.callalin.android.sns.nxnet.api.request.NPNXNetRequest;

public class RequestRunnable implements Runnable{
    final NPNXNetRequest request;

    public RequestRunnable(NPNXNetRequest request){
        this.request = request;
    }

    @Override
    public void run(){
        this.request.exec();
    }
}
