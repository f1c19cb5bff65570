/*
 * Reports a failed remote invocation with a category and an optional raw error body.
 * DefaultRPCServiceClient reads the category to decide whether a forced sid refresh and retry is
 * worthwhile. The Throwable constructor files every wrapped local failure as SYSTEM_ERROR.
 */
package com.alibaba.cchannel.rpc;

public class ServiceInvokeException extends Exception {
	public static enum ServiceInvokeExceptionType {
    	SYSTEM_ERROR,
    	SERVICE_NOT_FOUND,
    	SERVICE_UNAVAILABLE,
    	SERVICE_TIMEOUT,
    	SERVICE_BUSINESS_EXCEPTION,
    	INVALID_SID
    }
    
    
    private ServiceInvokeExceptionType exceptionType;
    private byte[] errorMessage;

    public ServiceInvokeException(ServiceInvokeExceptionType type){
        this(type,null);
    }
    public ServiceInvokeException(ServiceInvokeExceptionType type, byte[] errorMessage){
        // type must be non-null because its name goes into the message, e.g. "invok remote method
        // failed : (INVALID_SID)".
        super("invok remote method failed : ("+type.name()+")");
        this.exceptionType = type;
        this.errorMessage = errorMessage; 
    }
    
    public ServiceInvokeException(Throwable e){
    	super(e);
    	this.exceptionType = ServiceInvokeExceptionType.SYSTEM_ERROR;
    }
    
    public String getErrorMessage(){
        if(errorMessage == null){
            return null;
        }
        try {
            return new String(errorMessage,"UTF-8");
        } catch (Exception ex){
            return ex.getMessage();
        }
    }
    
    public byte[] getErrorRawMessage(){
        return errorMessage;
    }
    
    public ServiceInvokeExceptionType getExceptionType(){
    	return exceptionType;
    }
    
}
