/*
 * Carries an optional raw error body for network-level failures. getErrorMessage decodes it as
 * UTF-8, returns null when there is none, and returns the decoder's message if decoding fails.
 */
package com.alibaba.cchannel.rpc;

public class NetworkException extends Exception{
	private byte[] errorMessage;
	
    public NetworkException(){
        this(null);
    }
    public NetworkException(byte[] errorMessage){
    	this.errorMessage = errorMessage; 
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
}
