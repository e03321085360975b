/*
 * Holds a single Base64-encoded public key string as a constant that other code can read.
 */
package com.quatelio.app.iab;

public class IabUtil {

	public static final String BASE_64_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlXMzzR+KPDG8torINk45owH4IP6uKkkGmuiXj7Mnlsmn6KpRjUvxK++beszJgHzvYjGj6l72LPY3a4+J76fUcfqptF5uhptlCAw8tMa1KTFtscm+ay3bIEVhnii8fKzEaRE7W72yarvtK60EaxiQMBtFr9tNOb6lnHOeOLHTuZIVLdITkyT7GSC4fT6DMfJW8hCO0su+eDqkOobXUoQWyj6UctsAiT2pnTpwFyf0Ry9ShqDn7TyHRQduTGJ5C0eM14NyJtctlX6CV0jyhHUdg7u5TF/2UtYj8XiNCo5gyPlK2VlcHqsQqhb2GaONZmnDkTmiTGVR1kMEIISk37ikQQIDAQAB";
}
