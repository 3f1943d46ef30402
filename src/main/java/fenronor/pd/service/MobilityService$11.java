package fenronor.pd.service;

public class MobilityService$11 {
}
